/*
 * Acts as a reflective reference to ByteWriteChannel's availableForWrite property, giving its
 * name, getter signature and owner class.
 */
package unnamed

import io.ktor.utils.io.ByteWriteChannel as f1a
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

public object AvailableForWriteReference : PropertyReference1() {
    override val name: String get() = "availableForWrite"

    override fun getSignature(): String = "getAvailableForWrite()I"

    /**
     * A receiver that is not a ByteWriteChannel makes the cast throw ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as f1a).availableForWrite


    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(f1a::class.java)
}
