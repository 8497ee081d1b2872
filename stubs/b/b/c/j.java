// Stand-in for androidx.appcompat.app.AppCompatActivity (shrunk name b.b.c.j): a FragmentActivity.
package b.b.c;

public class j extends b.m.c.p {
}
