/*
 * Writes FlatBuffers tables bottom-up into one shared builder. An entity's strings and vectors are
 * created before its table opens, because nothing else may be written while a table is open.
 * entity() returns an EntityBuilder. Its property() returns a PropertyBuilder that is written only
 * when the next property starts or entityDone runs. entityDone records each entity's offset in
 * entityOffsets for a later createVector. The last* fields are not written by this class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the entities of the store model into builder, in the FlatBuffers layout that
 * io.objectbox.BoxStoreBuilder reads (tables Model, ModelEntity, ModelProperty, ModelRelation and
 * the struct IdUid). MyObjectBox describes the entities through entity() and writes the model
 * table itself.
 */
public class ModelBuilder {
    /**
     * Every entity and property writes into this one builder, so all offsets refer to the same
     * buffer.
     */
    public final BufferBuilder builder = new BufferBuilder(1024);
    public final List<Integer> entityOffsets = new ArrayList<>();
    public Integer lastEntityId;
    public Long lastEntityUid;
    public Integer lastIndexId;
    public Long lastIndexUid;
    public Integer lastRelationId;
    public Long lastRelationUid;

    public int createVector(List<Integer> offsets) {
        // Element size and alignment are 4, because each element is a 32-bit offset.
        builder.startVector(4, offsets.size(), 4);
        // FlatBuffers builds back to front, so adding the offsets last to first keeps list order.
        // For offsets [a, b, c], c, b and a are added in that order, and the vector reads back a,
        // b, c.
        for (int i = offsets.size() - 1; i >= 0; i--) {
            builder.addOffset(offsets.get(i));
        }
        return builder.endVector();
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public class EntityBuilder {
        public final String name;
        public final List<Integer> propertyOffsets = new ArrayList<>();
        public final List<Integer> relations = new ArrayList<>();
        public Integer id;
        public Long uid;
        public Integer flags;
        public Integer lastPropertyId;
        public Long lastPropertyUid;
        public PropertyBuilder propertyBuilder;
        public boolean finished;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            checkNotFinished();
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int lastPropertyId, long lastPropertyUid) {
            checkNotFinished();
            this.lastPropertyId = lastPropertyId;
            this.lastPropertyUid = lastPropertyUid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        /** Writes the property begun last, so that no table is open when the next one starts. */
        public void checkFinishProperty() {
            if (propertyBuilder != null) {
                // The property is finished here rather than in property() because the caller first
                // sets id, indexId and flags on the returned builder.
                propertyOffsets.add(propertyBuilder.finish());
                propertyBuilder = null;
            }
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            checkNotFinished();
            // The previous property is closed before the new PropertyBuilder writes its name
            // strings into the builder.
            checkFinishProperty();
            propertyBuilder = new PropertyBuilder(name, targetEntityName, virtualTarget, type);
            return propertyBuilder;
        }

        public ModelBuilder entityDone() {
            checkNotFinished();
            checkFinishProperty();
            // Marked finished first, so a later property() or a second entityDone throws.
            finished = true;
            // The name and both vectors are created before startTable, as the open table allows no
            // other writes.
            int nameOffset = builder.createString(name);
            int propertiesOffset = createVector(propertyOffsets);
            // An empty relations list writes no vector. Offset 0 equals the default given to
            // addOffset, so the field is left out.
            int relationsOffset = relations.isEmpty() ? 0 : createVector(relations);
            // Seven slots are used: 0 id, 1 name, 2 properties, 3 last property id, 4 relations, 5
            // flags; slot 6 is not written here.
            builder.startTable(7);
            builder.addOffset(1, nameOffset, 0);
            builder.addOffset(2, propertiesOffset, 0);
            builder.addOffset(4, relationsOffset, 0);
            // The id struct is written only when id() set both halves.
            if (id != null && uid != null) {
                builder.addStruct(0, PropertyWriter.writeProperty(builder, id, uid), 0);
            }
            if (lastPropertyId != null) {
                builder.addStruct(3, PropertyWriter.writeProperty(builder, lastPropertyId, lastPropertyUid), 0);
            }
            if (flags != null) {
                builder.addInt(5, flags, 0);
            }
            entityOffsets.add(builder.endTable());
            // Returns the outer ModelBuilder, so the caller can chain the next entity().
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public final int type;
        public final int nameOffset;
        public final int targetEntityOffset;
        public final int virtualTargetOffset;
        public int flags;
        public int id;
        public long uid;
        public int indexId;
        public long indexUid;
        public boolean finished;

        /**
         * The strings are written now, before finish() opens the table. A null target or virtual
         * target leaves offset 0, which addOffset then skips as the default.
         */
        PropertyBuilder(String name, String targetEntityName, String virtualTarget, int type) {
            this.type = type;
            nameOffset = builder.createString(name);
            targetEntityOffset = targetEntityName != null ? builder.createString(targetEntityName) : 0;
            virtualTargetOffset = virtualTarget != null ? builder.createString(virtualTarget) : 0;
        }

        public PropertyBuilder id(int id, long uid) {
            checkNotFinished();
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder indexId(int indexId, long indexUid) {
            checkNotFinished();
            this.indexId = indexId;
            this.indexUid = indexUid;
            return this;
        }

        public void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        public int finish() {
            checkNotFinished();
            finished = true;
            // Nine slots are used: 0 id, 1 name, 2 type, 3 flags, 4 index id, 5 target entity, 6
            // virtual target; slots 7 and 8 are not written here.
            builder.startTable(9);
            builder.addOffset(1, nameOffset, 0);
            builder.addOffset(5, targetEntityOffset, 0);
            builder.addOffset(6, virtualTargetOffset, 0);
            // The id struct is always written; if id() was never called, it holds 0 and 0.
            builder.addStruct(0, PropertyWriter.writeProperty(builder, id, uid), 0);
            // An indexId of 0 means no index, so the index struct is written only for a nonzero
            // id.
            if (indexId != 0) {
                builder.addStruct(4, PropertyWriter.writeProperty(builder, indexId, indexUid), 0);
            }
            // type is narrowed to a short. A type or flags value of 0 equals the default and is
            // left out.
            builder.addShort(2, (short) type, 0);
            builder.addInt(3, flags, 0);
            return builder.endTable();
        }
    }
}
