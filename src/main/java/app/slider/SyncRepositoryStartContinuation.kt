package app.slider
