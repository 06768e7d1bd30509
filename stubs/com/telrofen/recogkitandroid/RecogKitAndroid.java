// Stand-in for the recognition kit's RecogKitAndroid: the native face-recognition engine, made from its model file;
// its template sets work, while making a template needs the model, which can't run here (a processing error).
package com.telrofen.recogkitandroid;

import java.util.HashMap;
import java.util.Map;

public class RecogKitAndroid {

    private final String modelPath;
    private final boolean useGpu;
    private int numThreads = 1;
    /** Template sets by name: their capacity and the templates they hold, by template id. */
    private final Map<String, Integer> setCapacities = new HashMap<>();
    private final Map<String, Map<String, String>> sets = new HashMap<>();

    public RecogKitAndroid(String modelPath, boolean useGpu) throws RecogKitInitException {
        if (modelPath == null || !new java.io.File(modelPath).isFile()) {
            throw new RecogKitInitException("model file " + modelPath + " not found");
        }
        this.modelPath = modelPath;
        this.useGpu = useGpu;
    }

    public void setNumThreads(int numThreads, int mode) {
        this.numThreads = numThreads;
    }

    /** Makes an empty template set; a name already in use or a capacity below one is refused. */
    public void createTemplateSet(String name, int capacity)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        if (name == null || capacity < 1) {
            throw new RecogKitInvalidInputException("invalid template set " + name + " of capacity " + capacity);
        }
        if (sets.containsKey(name)) {
            throw new RecogKitInvalidInputException("template set " + name + " already exists");
        }
        setCapacities.put(name, capacity);
        sets.put(name, new HashMap<>());
    }

    /** Empties the named template set. */
    public void clear(String name) throws RecogKitProcessException {
        Map<String, String> set = sets.get(name);
        if (set == null) {
            throw new RecogKitProcessException("no template set " + name);
        }
        set.clear();
    }

    /** Adds a template under its id to the named set; a full set refuses it. */
    public void addTemplate(String name, String templateId, String template)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        Map<String, String> set = sets.get(name);
        if (set == null) {
            throw new RecogKitProcessException("no template set " + name);
        }
        if (templateId == null || template == null) {
            throw new RecogKitInvalidInputException("no template to add");
        }
        if (set.size() >= setCapacities.get(name) && !set.containsKey(templateId)) {
            throw new RecogKitProcessException("template set " + name + " is full");
        }
        set.put(templateId, template);
    }

    /**
     * The id of the set's template that matches the given one and the similarity (0..1), or null when the set holds
     * none. Templates here are compared as they are stored: the same template is similarity 1.
     */
    public android.util.Pair<String, Float> predict(String name, String template)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        Map<String, String> set = sets.get(name);
        if (set == null) {
            throw new RecogKitProcessException("no template set " + name);
        }
        if (template == null) {
            throw new RecogKitInvalidInputException("no template to predict");
        }
        for (Map.Entry<String, String> entry : set.entrySet()) {
            if (entry.getValue().equals(template)) {
                return new android.util.Pair<>(entry.getKey(), 1f);
            }
        }
        return null;
    }

    /** The recognition template of the face whose eyes are given: needs the native recognition model. */
    public String createTemplate(android.graphics.Bitmap frame, android.graphics.PointF leftEye,
                                 android.graphics.PointF rightEye)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        if (frame == null || frame.isRecycled() || leftEye == null || rightEye == null) {
            throw new RecogKitInvalidInputException("no frame or eye landmarks to make a template from");
        }
        throw new RecogKitProcessException("face recognition model " + modelPath + " is not available in this build");
    }
}
