// Stand-in for CacheWebView (ren.yale cachewebviewlib), not served by any registry: only the members this project calls.
package ren.yale.android.cachewebviewlib

enum class CacheType {
    /** Static resources are cached whatever their Cache-Control says. */
    FORCE,

    /** The server's cache headers decide. */
    NORMAL
}
