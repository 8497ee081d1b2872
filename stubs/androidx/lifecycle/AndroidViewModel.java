// Stand-in for androidx.lifecycle.AndroidViewModel: a ViewModel that keeps the Application.
package androidx.lifecycle;

import android.app.Application;

/**
 * Unlike the library class, this extends no ViewModel and has no getApplication().
 */
public class AndroidViewModel {
    private final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }
}
