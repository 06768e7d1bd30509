/*
 * Stores app launch records through a cache handler and keeps the session metadata counts in step
 * with them. insertAppLaunch writes the record and adds one to the session's total when the insert
 * id is not -1. It then trims the session's launches of that type to the per-request limit, adding
 * any dropped rows to the session's dropped count, and then trims stored launches of that type to
 * the store limit. The collaborators come from ServiceLocator at construction, and every use of
 * the session metadata handler first checks it for null.
 */
package com.instabug.apm.handler.applaunch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.cache.handler.applaunch.AppLaunchCacheHandler;
import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandler;
import com.instabug.apm.cache.model.AppLaunchCacheModel;
import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.di.ServiceLocator;

import java.util.List;

public class AppLaunchesHandlerImpl implements AppLaunchesHandler {

    private final AppLaunchCacheHandler appLaunchCacheHandler;
    private final SessionMetaDataCacheHandler sessionMetaDataCacheHandler;
    private final APMConfigurationProvider configurationProvider;

    public AppLaunchesHandlerImpl() {
        this.appLaunchCacheHandler = ServiceLocator.getAppLaunchCacheHandler();
        this.sessionMetaDataCacheHandler = ServiceLocator.getSessionMetaDataCacheHandler();
        this.configurationProvider = ServiceLocator.getApmConfigurationProvider();
    }

    private void trimAppLaunch(@NonNull String sessionId, @NonNull AppLaunchCacheModel appLaunchCacheModel, long appLaunchId) {
        String type = appLaunchCacheModel.getType();
        // Both limits are looked up by launch type, so a failed insert (-1) or a record with no
        // type skips trimming entirely.
        if (appLaunchId == -1 || type == null) return;

        // Trim app launches for this session to the limit set per request
        trimLaunchToLimitPerRequest(sessionId, type);
        // Trim app launches from DB to the limit
        trimAppLaunchesToLimit(configurationProvider.getAppLaunchStoreLimit(type), type);
    }

    /**
     * This overload is scoped to one session and returns how many rows it removed, which feeds the
     * dropped count.
     */
    private int trimAppLaunchesToLimit(@NonNull String sessionId, long limit, @NonNull String type) {
        return appLaunchCacheHandler.trimAppLaunchesToLimit(sessionId, limit, type);
    }

    @Override
    @NonNull
    public List<AppLaunchCacheModel> getAppLaunchesForSession(@Nullable String sessionId) {
        return appLaunchCacheHandler.getAppLaunchesForSession(sessionId);
    }

    @Override
    public long insertAppLaunch(@NonNull String sessionId, @NonNull AppLaunchCacheModel appLaunchCacheModel) {
        long appLaunchId = appLaunchCacheHandler.insertAppLaunch(sessionId, appLaunchCacheModel);
        // Only a successful insert counts toward the total. Trimming still runs after this, and it
        // returns early on -1.
        if (sessionMetaDataCacheHandler != null && appLaunchId != -1) {
            sessionMetaDataCacheHandler.addToAppLaunchesTotalCount(sessionId, 1);
        }
        trimAppLaunch(sessionId, appLaunchCacheModel, appLaunchId);
        return appLaunchId;
    }

    @Override
    public void removeAll() {
        appLaunchCacheHandler.removeAll();
        // Unlike removeAppLaunches, this always resets the launch counts.
        clearCounts();
    }

    @Override
    public void removeAppLaunches(@Nullable String sessionId, boolean isClearCounts) {
        appLaunchCacheHandler.removeAppLaunches(sessionId);
        if (isClearCounts) clearCounts();
    }

    private void clearCounts() {
        if (sessionMetaDataCacheHandler != null)
            sessionMetaDataCacheHandler.resetAppLaunchesCounts();
    }

    @Override
    public void updateAppLaunch(@NonNull AppLaunchCacheModel appLaunchCacheModel) {
        appLaunchCacheHandler.updateAppLaunch(appLaunchCacheModel);
    }

    /**
     * This overload has no session scope and its result is ignored, so these drops are not added
     * to any dropped count.
     */
    private void trimAppLaunchesToLimit(long limit, @NonNull String type) {
        appLaunchCacheHandler.trimAppLaunchesToLimit(limit, type);
    }

    private void trimLaunchToLimitPerRequest(@NonNull String sessionId, @NonNull String type) {
        // Without a metadata handler the per-request trim is skipped as well, not only the count
        // update.
        if (sessionMetaDataCacheHandler == null) return;

        int droppedItemsCount = trimAppLaunchesToLimit(sessionId, configurationProvider.getAppLaunchRequestLimit(type), type);
        // For example, with a request limit of 5 and 7 launches stored for the session, 2 are
        // dropped and 2 is added to the dropped count.
        if (droppedItemsCount > 0) {
            sessionMetaDataCacheHandler.addToAppLaunchesDroppedCount(sessionId, droppedItemsCount);
        }
    }
}
