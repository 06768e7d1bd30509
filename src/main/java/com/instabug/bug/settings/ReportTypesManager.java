/*
 * Keeps an on/off flag per report type name in one lazily created shared map, seeded true for
 * "feedback", "bug" and "ask a question"; the setter adds a new key or overwrites an existing one.
 */
package com.instabug.bug.settings;

import java.util.HashMap;
import java.util.Map;

public class ReportTypesManager {
    private static ReportTypesManager mReportTypeManagerInstance;
    private Map<String, Boolean> reportTypeOptionsStatus;
    private boolean defaultStatus = true;

    private ReportTypesManager() {
        setupReportsStatus();
    }

    private void setupReportsStatus() {
        reportTypeOptionsStatus = new HashMap<>();
        reportTypeOptionsStatus.put("feedback", defaultStatus);
        reportTypeOptionsStatus.put("bug", defaultStatus);
        reportTypeOptionsStatus.put("ask a question", defaultStatus);
    }

    public boolean getReportTypeOptionStatus(String key) {
        // The stored Boolean is unboxed, so the key must be one seeded in setup or one set before.
        return reportTypeOptionsStatus.get(key);
    }

    public void setReportTypeStatus(String key, boolean value) {
        reportTypeOptionsStatus.put(key, value);
    }

    public static ReportTypesManager getInstance() {
        if (mReportTypeManagerInstance == null) {
            mReportTypeManagerInstance = new ReportTypesManager();
        }

        return mReportTypeManagerInstance;
    }
}
