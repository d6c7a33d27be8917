/*
 * Injection contract for ApphuntActivity, implemented by the root component.
 */
package app.di;

import com.velrelio.irctc.activities.ApphuntActivity;

public interface ApphuntActivityInjector {
    void inject(ApphuntActivity apphuntActivity);
}
