#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res/ and assets/ for aapt), then runs aapt over the project's and
# the AARs' resources: R classes for every R package the code imports and the resource APK Robolectric loads.
# Usage: build/resources.sh <build dir>
set -euo pipefail
B=$1
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
OWN_PACKAGES=com.cydelix.tangmeeting:com.sellelor.common:com.sellelor.common.baselib:com.sellelor.interaction:com.sellelor.log:com.sellelor.onemeeting:com.sellelor.sdk:com.sellelor.skin
mkdir -p "$B/aar" "$B/aar-classes" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/aapt"

# 1. each AAR once: classes.jar and libs/*.jar exploded, res/ rewritten into what aapt1 reads
for f in "$B"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$B/aar/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$B/aar-classes"
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g'
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  fi
  touch "$d/.done"
done
cp -r -u "$B/aar-classes/." "$B/classes/"

# 2. aapt, only when its inputs changed (so that the compilers see R unchanged)
mkdir -p src/main/res src/main/assets
RES=(); PKGS=()
for d in "$B"/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -d "$d/assets" ] && RES+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}"):$OWN_PACKAGES
sum=$( (echo "$EXTRA"; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -print0 | sort -z | xargs -0 md5sum) | md5sum)
if [ "$sum" != "$(cat "$B/aapt.sum" 2>/dev/null)" ] || [ ! -f "$B/app-res.apk" ]; then
  rm -rf "$B/generated-sources/aapt"; mkdir -p "$B/generated-sources/aapt"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res "${RES[@]}" -A src/main/assets -J "$B/generated-sources/aapt" -F "$B/app-res.apk" \
    --extra-packages "$EXTRA"
  echo "$sum" > "$B/aapt.sum"
fi

# 3. where Robolectric finds the manifest and the resources
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$B" && pwd)/app-res.apk
android_custom_package=com.talvoria.nova
PROPS
