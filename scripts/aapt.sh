#!/usr/bin/env bash
# Makes the R classes and the resource APK with Debian's aapt (packages aapt, android-framework-res):
#  - com.telrofen.welcome_sdk.R and com.instabug.survey.R from src/main/res (over the AARs' res),
#  - each AAR's own R class, with its R.txt's names and the merged ids,
#  - target/resources.ap_, the resources Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
# The first commit's com.gardaren.metalapp.production.R and com.telrofen.core_light.R are kept as they are;
# res/values/public.xml pins their ids.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
target="${1:-$root/target}"
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
args=()
for d in "$root"/.deps/res/*/; do [ -d "$d" ] && args+=(-S "$d"); done
[ -d "$root/.deps/assets" ] && args+=(-A "$root/.deps/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.telrofen.welcome_sdk --extra-packages com.instabug.survey:com.telrofen.model_id_face_detection:com.telrofen.model_face_recognition:com.telrofen.model_liveness_detection \
  --output-text-symbols "$target" -J "$gen" -F "$target/resources.ap_" >"$target/aapt.log" 2>&1 \
  || { cat "$target/aapt.log"; exit 1; }
python3 - "$target/R.txt" "$gen" "$root/.deps/rtxt" <<'PY'
import sys, os, glob
merged, gen, rdir = sys.argv[1:4]
ids = {}
for line in open(merged):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)
for f in glob.glob(os.path.join(rdir, '*.txt')):
    pkg = os.path.basename(f)[:-4]
    if pkg.startswith('com.telrofen.') or pkg == 'com.instabug.survey':
        continue
    types = {}
    for line in open(f):
        parts = line.split(' ', 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in ids:
            continue
        kind, value = ids[(parts[1], parts[2])]
        types.setdefault(parts[1], {})[parts[2]] = (kind, value)
    out = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as w:
        w.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ, entries in sorted(types.items()):
            w.write(f'  public static final class {typ} {{\n')
            for name, (kind, value) in sorted(entries.items()):
                w.write(f'    public static {kind} {name} = {value};\n')
            w.write('  }\n')
        w.write('}\n')
PY
