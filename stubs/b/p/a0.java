// Stand-in for androidx.lifecycle.ViewModelProvider (shrunk name b.p.a0): one ViewModel of each class
// per owner (an activity or a fragment); an AndroidViewModel gets the owner's Application.
package b.p;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class a0 {
    private static final Map<LifecycleOwner, Map<Class<?>, Object>> models = new WeakHashMap<>();
    private final LifecycleOwner owner;

    public a0(LifecycleOwner owner) {
        this.owner = owner;
    }

    // get: the owner's ViewModel of that class, created the first time
    public <T> T a(Class<T> modelClass) {
        Map<Class<?>, Object> ownerModels = models.get(owner);
        if (ownerModels == null) {
            ownerModels = new HashMap<>();
            models.put(owner, ownerModels);
        }
        Object model = ownerModels.get(modelClass);
        if (model == null) {
            try {
                if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                    Activity activity = owner instanceof Activity ? (Activity) owner : ((androidx.fragment.app.Fragment) owner).getActivity();
                    model = modelClass.getConstructor(Application.class).newInstance(activity.getApplication());
                } else {
                    model = modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            ownerModels.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
