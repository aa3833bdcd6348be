/*
 * Abstract base that adds the TrafficCallback interface to AppWidgetProvider, with no members of
 * its own.
 */
package app.ui.animation;

import android.appwidget.AppWidgetProvider;

import app.vpn.home.TrafficCallback;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider implements TrafficCallback {}
