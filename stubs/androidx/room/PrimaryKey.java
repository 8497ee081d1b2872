// Stand-in for androidx.room.PrimaryKey: marks the key field of an entity.
package androidx.room;

public @interface PrimaryKey {
    boolean autoGenerate() default false;
}
