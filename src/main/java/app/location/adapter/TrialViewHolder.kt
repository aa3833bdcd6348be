package app.location.adapter

/** The trial row of the premium server list, by the name the row animations use. */
typealias TrialViewHolder = ServerListAdapter.TrialViewHolder
