// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore (Fabric is not served): holds the disabled flag only.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {
    private final boolean disabled;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String toString() {
        return "CrashlyticsCore(disabled=" + disabled + ")";
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
