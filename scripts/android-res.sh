#!/usr/bin/env bash
# Build step (run by pom.xml, phase generate-sources): unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class path, and has Debian's aapt make R and the resource
# package from src/main/res plus every AAR's res; then writes Robolectric's test_config.properties.
# Usage: android-res.sh <aar dir> <classes dir> <target dir>
set -e
AAR=$1; OUT=$2; T=$3
cd "$(dirname "$0")/.."
mkdir -p "$OUT" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res="-S src/main/res"; pkgs=""
for a in "$AAR"/*.aar; do
  d="${a%.aar}"; rm -rf "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$OUT"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.mirelor.chaoqijiaoyu\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
