package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.modules.BaseModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A flow: the modules to run in order, and the tag the flow is stored and synced under.
 */
public class FlowConfig {

    private final String flowTag;
    private final List<BaseModule> modules;

    private FlowConfig(Builder builder) {
        flowTag = builder.flowTag;
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public String getFlowTag() {
        return flowTag;
    }

    /** The flow's modules in the order they run. */
    public List<BaseModule> getModules() {
        return modules;
    }

    /** Builder for {@link FlowConfig}. */
    public static class Builder {
        private String flowTag;
        private final List<BaseModule> modules = new ArrayList<>();

        public Builder setFlowTag(String flowTag) {
            this.flowTag = flowTag;
            return this;
        }

        /** Adds a module after the ones added before it. */
        public Builder addModule(BaseModule module) {
            modules.add(module);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
