/*
 * Wraps a reflected constructor, exposing it as a Member and its type parameters as
 * TypeParameterRef values.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Member

class ConstructorMember(@JvmField val member: Constructor<*>) : MemberBase(), TypeParameterOwner {
    override fun getTypeParameters(): List<TypeParameterRef> {
        return member.typeParameters.map { TypeParameterRef(it) }
    }

    override fun member(): Member = member
}
