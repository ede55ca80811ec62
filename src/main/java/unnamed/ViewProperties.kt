package unnamed

import android.view.View

/**
 * Properties set on a view through an object of type S; subclasses add the view's own properties.
 */
abstract class ViewProperties<S, V : View>(@JvmField val view: V)
