package com.telrofen.welcome_sdk.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleConfiguration;
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleWrapper;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.NodeType;
import com.telrofen.welcome_sdk.modules.mappers.WorkflowMapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A workflow node as the server describes it (its module and the module's settings object), read into a
 * ResponseWorkflowNode and turned into the module the SDK runs by WorkflowMapper.
 * The node's own keys are hidden strings (ResponseWorkflowNode.fromBody decodes them), so the node is
 * put together from the parts that read plain JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowNodeMappingTest {

    private static ResponseWorkflowNode node(String module, String settings) throws Exception {
        WorkflowModuleConfiguration configuration = settings == null ? null
                : WorkflowModuleConfiguration.fromJson(new JSONObject(settings));
        return new ResponseWorkflowNode("node-1", 0, NodeType.fromValue("module"), "wf-1", "root", "node-2",
                new WorkflowModuleWrapper(module, Modules.isSupported(module)), configuration);
    }

    @Test
    public void idCaptureNodeSettingsReachTheIdScanModule() throws Exception {
        IdScan both = (IdScan) WorkflowMapper.getModule(node("ID_CAPTURE",
                "{\"enableId\":true,\"enablePassport\":true,\"autoCaptureTimeout\":12,\"deviceIdleTimeout\":30,"
                        + "\"captureAttempts\":4,\"idRank\":\"second\"}"));
        IdScan passport = (IdScan) WorkflowMapper.getModule(node("ID_CAPTURE", "{\"enablePassport\":true}"));

        assertNull(both.getIdType());
        assertEquals(12, both.getAutoCaptureTimeout());
        assertEquals(30, both.getAutoCaptureNoIdTimeout());
        assertEquals(4, both.getCaptureAttempts());
        assertEquals(IdCategory.SECOND, both.getIdCategory());
        assertEquals(IdScan.IdType.PASSPORT, passport.getIdType());
        assertEquals(IdCategory.FIRST, passport.getIdCategory());
    }

    @Test
    public void nodeWithoutSettingsKeepsTheModuleDefaultsAndUnknownModulesMapToNothing() throws Exception {
        FaceMatch configured = (FaceMatch) WorkflowMapper.getModule(node("FACE_MATCH",
                "{\"matchingType\":\"nfc_selfie\",\"enableFaceMatchAnimation\":true}"));
        FaceMatch plain = (FaceMatch) WorkflowMapper.getModule(node("FACE_MATCH", null));

        assertEquals(FaceMatch.MatchType.NFC_SELFIE, configured.getMatchType());
        assertEquals(new FaceMatch.Builder().build().getMatchType(), plain.getMatchType());
        assertNull(WorkflowMapper.getModule(node("HOLOGRAM_CHECK", "{}")));
        assertFalse(Modules.isSupported("HOLOGRAM_CHECK"));
        assertTrue(Modules.isSupported("FACE_MATCH"));
    }
}
