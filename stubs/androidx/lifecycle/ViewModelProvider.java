// Stand-in for androidx.lifecycle.ViewModelProvider under its full name: the same provider as b.p.a0.
package androidx.lifecycle;

public class ViewModelProvider extends b.p.a0 {
    public ViewModelProvider(LifecycleOwner owner) {
        super(owner);
    }

    public <T> T get(Class<T> modelClass) {
        return a(modelClass);
    }
}
