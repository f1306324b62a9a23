#!/bin/bash
# Runs in generate-sources: copies the ready first-commit files, takes classes.jar out of each AAR,
# and links the resources (the app's and every AAR's) with Debian's aapt into R classes and the
# resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/ready-src && mkdir -p $T/ready-src $T/classes
cat build/ready/*.list | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | { grep -v '^$' || true; } | sort -u > $T/ready.txt
(cd src/main/java && while read -r f; do
    if [ -d "$f" ]; then find "$f" -name '*.java'; else echo "$f"; fi
done < "$T/ready.txt" | xargs -r -d '\n' cp --parents -t "$T/ready-src")

rm -rf $T/aar && mkdir -p $T/aar
RES_ARGS=()
PKGS=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $T/classes; fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        RES_ARGS+=(-S "$d/res")
        PKGS+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

rm -rf $T/classes/META-INF
mkdir -p $T/generated-sources/r
EXTRA=$(IFS=:; echo "${PKGS[*]}")
APP_RES=()
[ -d src/main/res ] && APP_RES=(-S src/main/res)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${APP_RES[@]}" "${RES_ARGS[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$EXTRA" \
    -F $T/resources.ap_

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cloud.shop
PROPS
