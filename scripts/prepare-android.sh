#!/usr/bin/env bash
# Fetches the Android libraries (AARs) that pom.xml pins and unpacks them for a plain Maven build:
#  .deps/android-libs.jar   every AAR's classes.jar (and libs/*.jar), merged; pom.xml puts it on the class path
#  .deps/res/<aar>/         each AAR's res/, adapted to Debian's aapt (read by scripts/aapt.sh)
#  .deps/assets/            every AAR's assets (libphonenumber's metadata, ...), for the resource APK
#  .deps/rtxt/<package>.txt each AAR's R.txt, named by its package (scripts/aapt.sh makes its R class)
set -euo pipefail
cd "$(dirname "$0")/.."
if [ -f .deps/android-libs.jar ] && [ .deps/android-libs.jar -nt pom.xml ] \
  && [ -z "$(find src/main/java stubs -newer .deps/android-libs.jar -name '*.*' -print -quit)" ]; then exit 0; fi
rm -rf .deps && mkdir -p .deps/aar
mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=.deps/aar
python3 - <<'PY'
import os, re, zipfile, glob
out = zipfile.ZipFile('.deps/android-libs.jar', 'w', zipfile.ZIP_DEFLATED)
# The project's own sources win over a library's class of the same name (the bundled bug-reporting SDK).
own = set()
for top in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(top):
        for f in files:
            stem = f.split('.')[0]
            own.add(os.path.relpath(os.path.join(d, stem), top))
def is_own(n):
    base = re.sub(r'(Kt)?(\$.*)?\.class$', '', n)
    return n.endswith('.class') and base in own
seen = set()
def add(jar_bytes):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as j:
        for n in j.namelist():
            target = n
            if n.endswith('.kotlin_module'):
                # Kotlin finds top-level functions through these; keep every library's
                while target in seen:
                    target = target[:-len('.kotlin_module')] + '_.kotlin_module'
            elif n in seen or is_own(n) or n.endswith('/') or n.startswith('META-INF/') and not n.startswith('META-INF/services/'):
                continue
            seen.add(target)
            out.writestr(target, j.read(n))
def dedupe(m):
    # aapt v1 refuses an attr listed twice in one styleable
    seen_attrs, parts = set(), []
    for piece in re.split(rb'(<attr\b[^>]*?/>|<attr\b.*?</attr>)', m.group(0), flags=re.S):
        name = re.match(rb'<attr\b[^>]*name="([^"]+)"', piece)
        if name:
            if name.group(1) in seen_attrs:
                continue
            seen_attrs.add(name.group(1))
        parts.append(piece)
    return b''.join(parts)
macros = {}
too_new = re.compile(r'-v(3[0-9]|[4-9][0-9])\b')
for aar in sorted(glob.glob('.deps/aar/*.aar')):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                add(z.read(n))
        pkg = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        for n in names:
            if n.startswith('assets/') and not n.endswith('/'):
                path = '.deps/' + n
                os.makedirs(os.path.dirname(path), exist_ok=True)
                open(path, 'wb').write(z.read(n))
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res or 'R.txt' not in names or not z.read('R.txt').strip():
            continue
        os.makedirs('.deps/rtxt', exist_ok=True)
        with open(f'.deps/rtxt/{pkg}.txt', 'ab') as f:
            f.write(z.read('R.txt'))
        for n in res:
            if n.endswith('.xml') and '/values' in n:
                for m in re.finditer(rb'<macro name="(\w+)">([^<]*)</macro>', z.read(n)):
                    macros[m.group(1)] = m.group(2).strip()
        for n in res:
            folder = n.split('/')[1]
            if too_new.search(folder):
                continue  # qualifiers past the API level of Debian's framework-res
            data = z.read(n)
            if n.endswith('.xml'):
                # attributes that framework-res (API 29) lacks
                data = re.sub(rb'\s+android:(lStar|fontVariationSettings|windowSplashScreen\w*)="[^"]*"', b'', data)
                data = re.sub(rb'<item name="android:(lStar|windowSplashScreen\w*|dialogCornerRadius)"[^<]*</item>', b'', data)
                data = re.sub(rb'<macro\b[^>]*>.*?</macro>', b'', data, flags=re.S)
                data = re.sub(rb'@macro/(\w+)', lambda m: macros[m.group(1)], data)
                data = re.sub(rb'"@id/', b'"@+id/', data)
                data = re.sub(rb'<attr name="android:(lStar|windowSplashScreen\w*)"\s*/>', b'', data)
                data = re.sub(rb'>(\d+)%</dimen>', rb'>\1dp</dimen>', data)  # no fraction dimens in aapt v1
                data = re.sub(rb'<attr format="[^"]*" name="(android:[^"]+)"', rb'<attr name="\1"', data)
                data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                data = re.sub(rb'<declare-styleable\b.*?</declare-styleable>', dedupe, data, flags=re.S)
            path = f'.deps/res/{name}/{n[4:]}'
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'wb').write(data)
out.close()
PY
echo "prepared .deps: $(ls .deps/aar | wc -l) AARs"
