// Stand-in for androidx.lifecycle.MutableLiveData: a LiveData whose value anyone may set.
package androidx.lifecycle;

/**
 * postValue() stays protected here; the library's MutableLiveData makes it public.
 */
public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
