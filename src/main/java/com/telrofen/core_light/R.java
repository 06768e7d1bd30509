package com.telrofen.core_light;

public final class R {
    private R() {}

    public static final class raw {
        public static int bf_attrib_31b8f9d92fb345c2b4bbdd222792562c_0 = 2131886080;
        public static int id_segmentation_v3_1_0_f16 = 2131886083;
        public static int selfie_facedetector_bf_3x3_angles = 2131886137;

        private raw() {}
    }
}
