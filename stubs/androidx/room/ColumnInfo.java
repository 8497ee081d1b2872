// Stand-in for androidx.room.ColumnInfo: names the column of an entity field.
package androidx.room;

public @interface ColumnInfo {
    String name() default "";
}
