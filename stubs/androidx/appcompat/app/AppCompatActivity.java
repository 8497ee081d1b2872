// Stand-in for androidx.appcompat.app.AppCompatActivity under its full name: the same activity as b.b.c.j.
package androidx.appcompat.app;

public class AppCompatActivity extends b.b.c.j {
}
