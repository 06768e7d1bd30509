// Stand-in for the recognition kit's RecogKitAndroid: the native face-recognition engine, made from its model file.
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
}
