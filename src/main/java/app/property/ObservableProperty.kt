package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate holding a value. A new value is stored only if [beforeChange] allows it,
 * and [afterChange] is called once it has been stored.
 */
abstract class ObservableProperty<V>(private var value: V) : ReadWriteProperty<Any?, V> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Read before the veto check so that both callbacks get the same old value.
        val oldValue = this.value
        // A veto leaves the stored value as it was and skips afterChange. Equal values are not
        // filtered, so setting the same value still runs both callbacks.
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property has not been changed yet, when this callback is invoked.
     * Return true if the value of the property is allowed to be changed to the new value, and false to veto the change.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property
     * has already been changed when this callback is invoked.
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
}
