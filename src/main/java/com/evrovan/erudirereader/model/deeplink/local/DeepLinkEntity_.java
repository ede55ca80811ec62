/*
 * Describes the DeepLinkEntity table to ObjectBox: its name, entity id, class, properties, id
 * getter and cursor factory, each returned by one of the EntityInfo methods. Each CacheProperty
 * here pairs an ordinal with a property id, and the cursor copies those ids into its __ID_
 * constants when it writes a row. Changing a property id here therefore changes the slot a value
 * is written to, while the ordinals fix the order of __ALL_PROPERTIES.
 */
package com.evrovan.erudirereader.model.deeplink.local;

import java.util.Date;

import unnamed.CacheProperty;
import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeepLinkEntity".
 */
public final class DeepLinkEntity_ implements EntityInfo<DeepLinkEntity> {

  public static final String __ENTITY_NAME = "DeepLinkEntity";

  public static final String __DB_NAME = "DeepLinkEntity";

  public static final int __ENTITY_ID = 13;

  public static final Class<DeepLinkEntity> __ENTITY_CLASS = DeepLinkEntity.class;

  /**
   * Creating the factory and the id getter here lets the cursor class take its ID_GETTER from
   * __ID_GETTER.
   */
  public static final CursorFactory<DeepLinkEntity> __CURSOR_FACTORY = new DeepLinkEntityCursor.Factory();
  
  public static final DeepLinkEntityIdGetter __ID_GETTER = new DeepLinkEntityIdGetter();

  /**
   * Must stay above the properties: static fields initialise in textual order, and each property
   * is given __INSTANCE, which would still be null if it were declared later.
   */
  public final static DeepLinkEntity_ __INSTANCE = new DeepLinkEntity_();

  /**
   * id is the only property built with the extra true and name arguments, and __ID_PROPERTY points
   * to it.
   */
  public final static CacheProperty<DeepLinkEntity> id = new CacheProperty<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static CacheProperty<DeepLinkEntity> date = new CacheProperty<>(__INSTANCE, 1, 2, Date.class, "date");

  public final static CacheProperty<DeepLinkEntity> link = new CacheProperty<>(__INSTANCE, 2, 3, String.class, "link");

  public final static CacheProperty<DeepLinkEntity> title = new CacheProperty<>(__INSTANCE, 3, 4, String.class, "title");

  public final static CacheProperty<DeepLinkEntity> subtitle = new CacheProperty<>(__INSTANCE, 4, 5, String.class, "subtitle");

  public final static CacheProperty<DeepLinkEntity> avatar = new CacheProperty<>(__INSTANCE, 5, 6, String.class, "avatar");

  /**
   * Property ids run from 1 to 16 with 7 absent, so from here on the property id is the ordinal
   * plus two: makeRoundAvatar has ordinal 6 and id 8.
   */
  public final static CacheProperty<DeepLinkEntity> makeRoundAvatar = new CacheProperty<>(__INSTANCE, 6, 8, boolean.class, "makeRoundAvatar");

  public final static CacheProperty<DeepLinkEntity> countOne = new CacheProperty<>(__INSTANCE, 7, 9, long.class, "countOne");

  public final static CacheProperty<DeepLinkEntity> countTwo = new CacheProperty<>(__INSTANCE, 8, 10, long.class, "countTwo");

  public final static CacheProperty<DeepLinkEntity> countOneResImage = new CacheProperty<>(__INSTANCE, 9, 11, int.class, "countOneResImage");

  public final static CacheProperty<DeepLinkEntity> countTwoResImage = new CacheProperty<>(__INSTANCE, 10, 12, int.class, "countTwoResImage");

  public final static CacheProperty<DeepLinkEntity> tag = new CacheProperty<>(__INSTANCE, 11, 13, String.class, "tag");

  public final static CacheProperty<DeepLinkEntity> decodedLink = new CacheProperty<>(__INSTANCE, 12, 14, String.class, "decodedLink");

  public final static CacheProperty<DeepLinkEntity> previewName = new CacheProperty<>(__INSTANCE, 13, 15, String.class, "previewName");

  public final static CacheProperty<DeepLinkEntity> userContent = new CacheProperty<>(__INSTANCE, 14, 16, boolean.class, "userContent");

  /**
   * Ordered by the ordinals 0 to 14 given above, with each property listed once.
   */
  @SuppressWarnings("unchecked")
  public final static CacheProperty<DeepLinkEntity>[] __ALL_PROPERTIES = new CacheProperty[]{
          id,
          date,
          link,
          title,
          subtitle,
          avatar,
          makeRoundAvatar,
          countOne,
          countTwo,
          countOneResImage,
          countTwoResImage,
          tag,
          decodedLink,
          previewName,
          userContent
  };

  public final static CacheProperty<DeepLinkEntity> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<DeepLinkEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public CacheProperty<DeepLinkEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public CacheProperty<DeepLinkEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DeepLinkEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DeepLinkEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }
  
  /**
   * Reads the public id field directly rather than calling getId on the entity.
   */
  public static final class DeepLinkEntityIdGetter implements IdGetter<DeepLinkEntity> {
    @Override
    public long getId(DeepLinkEntity object) {
      return object.id;
    }
  }
}
