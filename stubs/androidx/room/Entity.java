// Stand-in for androidx.room.Entity: marks a class as a table (the generated code already holds the schema).
package androidx.room;

public @interface Entity {
    String tableName() default "";
}
