package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.UnsignedType as ArrayTypeEntry
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor as Descriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as QualifiedContainer
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.name.Name as Identifier
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeModel
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

object ArrayTypeRegistry {
    val typeNames: Set<Identifier>
    /**
     * Both maps are filled from the same entries in init, so each is the inverse of the other.
     */
    val arrayToClassIds: HashMap<ClassIdentifier, ClassIdentifier> = HashMap()
    val classToArrayIds: HashMap<ClassIdentifier, ClassIdentifier> = HashMap()
    val arrayClassNames: Set<Identifier>
    /**
     * Returns true if [name] is the short name of one of the registered array classes.
     */
    fun isArrayClassName(name: Identifier): Boolean {
        return arrayClassNames.contains(name)
    }
    /**
     * Returns the class ID registered for [arrayClassId], or `null` if there is none.
     */
    fun getClassIdForArray(arrayClassId: ClassIdentifier): ClassIdentifier? {
        return arrayToClassIds[arrayClassId]
    }
    /**
     * Returns `true` if [type] is declared directly in [StandardNames.BUILT_INS_PACKAGE_FQ_NAME] under one of the registered type names.
     */
    fun isRegisteredType(type: TypeModel): Boolean {
        if (TypeUtils.noExpectedType(type)) {
            return false
        }
        val descriptor: Descriptor = type.getConstructor().getDeclarationDescriptor() ?: return false
        var result = false
        val container = descriptor.getContainingDeclaration()
        // Only types declared directly in the container named by StandardNames.BUILT_INS_PACKAGE_FQ_NAME count;
        // nested or same-named types elsewhere return false.
        if (container is QualifiedContainer) {
            result = container.fqName == StandardNames.BUILT_INS_PACKAGE_FQ_NAME && typeNames.contains(descriptor.getName())
        }
        return result
    }
    /**
     * All three collections are built from ArrayTypeEntry.values(), so they always cover the same
     * entries; the type-name set is a plain set, while the array class names keep declaration
     * order.
     */
    init {
        val values: Array<ArrayTypeEntry> = ArrayTypeEntry.values()
        val names = ArrayList<Identifier>(values.size)
        for (entry in values) {
            names.add(entry.typeName)
        }
        typeNames = names.toSet()
        val values2: Array<ArrayTypeEntry> = ArrayTypeEntry.values()
        val arrayNames = LinkedHashSet<Identifier>()
        for (entry in values2) {
            arrayNames.add(entry.arrayClassId.getShortClassName())
        }
        arrayClassNames = arrayNames
        for (entry in ArrayTypeEntry.values()) {
            arrayToClassIds[entry.arrayClassId] = entry.classId
            classToArrayIds[entry.classId] = entry.arrayClassId
        }
    }
}
