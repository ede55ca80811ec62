/*
 * Maps a class-name index to a KotlinType. It resolves the ClassId and collects argument counts
 * from the given type and its outer types. It then asks the class provider for that class with
 * those counts.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class TypeArgumentCountMapper(
        @JvmField val context: DescriptorContext,
        @JvmField val classes: PageMessage
) : Lambda<KotlinType>(1), Function1<Int, KotlinType> {

    override fun invoke(index: Int): KotlinType {
        val classId = ClassLoaders.getClassId(context.deserializationContext.nameResolver, index)
        val typeArguments = generateSequence(classes) { ClassLoaders.outerType(it, context.deserializationContext.typeTable) }
                .map { it.argumentCount }
                .toMutableList()

        // Example: Outer.Inner has two ClassId levels, so if only one count was collected, a zero
        // is appended.
        val argCount = generateSequence(classId, ClassId::getOuterClassId)
                .count()

        // One count per nesting level; missing levels get zero arguments
        while (typeArguments.size < argCount) {
            typeArguments.add(0)
        }

        return context.deserializationContext.components.classProvider.getClass(classId, typeArguments)
    }
}
