package app.request

/**
 * The listener NetworkRepository calls on connectivity changes: Glide's connectivity listener,
 * which the repository serves as Glide's ConnectivityMonitor.
 */
typealias ConnectivityListener = com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener
