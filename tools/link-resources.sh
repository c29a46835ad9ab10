#!/usr/bin/env bash
# Build step (called by pom.xml, phase generate-sources): puts each AAR's classes on the class path
# (unzipped into the build's classes folder), links the app's and the libraries' resources with
# Debian's aapt2 into one resource APK and R classes, and writes the test_config.properties that
# Robolectric reads to find them.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$(realpath -m "${1:-$top/target}")
app_pkg=com.jalrebex.web.merchant
fw=/usr/share/android-framework-res/framework-res.apk
aars=$out/aars; work=$out/aapt; classes=$out/classes; gen=$out/generated-sources/r
mkdir -p "$work/flat" "$work/aar" "$classes" "$gen"
command -v aapt2 >/dev/null && [ -f "$fw" ] || { echo "link-resources: needs Debian's aapt and android-framework-res" >&2; exit 1; }

# 1. every AAR: unpack, classes (and libs/*.jar) into the classes folder, res compiled once
pkgs=()
flats=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' >/dev/null 2>&1 || true
    done
    # resources for API 30 and newer name framework resources that Debian's API 29 framework lacks
    [ -d "$dir/res" ] && find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # Debian's aapt2 does not know the resource type 'macro': put each macro's value in its place
    [ -d "$dir/res" ] && grep -rlq '<macro ' "$dir/res" && python3 - "$dir/res" <<'PY'
import re, sys, pathlib
res = pathlib.Path(sys.argv[1]); macros = {}
for f in res.glob('values*/*.xml'):
    t = f.read_text(encoding='utf-8')
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t): macros[m.group(1)] = m.group(2).strip()
    f.write_text(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t), encoding='utf-8')
for f in res.rglob('*.xml'):
    t = f.read_text(encoding='utf-8')
    if '@macro/' in t: f.write_text(re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t), encoding='utf-8')
PY
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip" 2>"$dir/compile.log" || { echo "link-resources: $name res not compiled" >&2; cat "$dir/compile.log" >&2; }
    fi
    touch "$dir/.done"
  fi
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  [ -f "$work/flat/$name.zip" ] && flats+=(-R "$work/flat/$name.zip")
done

# 2. a tiny include that defines android:attr/lStar (API 31), which the framework of Debian's aapt2 lacks
if [ ! -f "$work/lstar.apk" ]; then
  mkdir -p "$work/lstar/res/values"
  echo '<resources><attr name="lStar" format="float"/></resources>' > "$work/lstar/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$work/lstar/AndroidManifest.xml"
  aapt2 compile --dir "$work/lstar/res" -o "$work/lstar/res.zip"
  aapt2 link --allow-reserved-package-id --package-id 0x7e -I "$fw" --manifest "$work/lstar/AndroidManifest.xml" \
    -o "$work/lstar.apk" "$work/lstar/res.zip"
fi

# 3. the app's own resources, linked last so that they win; every library gets its own R
rm -f "$work/app.zip"
aapt2 compile --dir "${RES_DIR:-$top/src/main/res}" -o "$work/app.zip"
extra=$(printf '%s\n' "${pkgs[@]}" com.ixrotix.panda.android.lib.toolbar com.ixrotix.panda.android.lib.tool common resources com.facebook.react | grep -vx "$app_pkg" | sort -u | paste -sd:)
rm -rf "$gen"; mkdir -p "$gen"
aapt2 link -I "$fw" -I "$work/lstar.apk" --manifest "$top/src/main/AndroidManifest.xml" \
  --min-sdk-version 24 --target-sdk-version 34 --auto-add-overlay --no-version-vectors \
  -A "$top/src/main/assets" "${flats[@]}" -R "$work/app.zip" \
  --java "$gen" --custom-package "$app_pkg" --extra-packages "$extra" -o "$out/resources.ap_"

# 4. where Robolectric finds the linked resources
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
