#!/bin/sh
# Run by the pom (exec-maven-plugin, phase generate-sources) as: sh tools/aapt.sh <build dir>
# after maven-dependency-plugin copied the app's AARs to <build dir>/aar/*.aar and
# Robolectric's AARs to <build dir>/aar-test/*.aar. Produces:
#   generated-sources/r/**/R.java  an R class for the app and for every AAR with a non-empty R.txt
#   app.ap_                        all resources compiled by aapt (for Robolectric's binary resources)
#   classes/, test-classes/        the AARs' classes.jar (+ libs/*.jar) unpacked onto the class paths
#   test-classes/com/android/tools/test_config.properties   where Robolectric finds manifest + resources
set -eu
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$PWD/src/main/AndroidManifest.xml
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
ex() { mkdir -p "$2"; if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

RES="-S $PWD/src/main/res" EXTRA="" ASSETS=""
[ -d src/main/assets ] && ASSETS="-A $PWD/src/main/assets"
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; rm -rf "$d"; ex "$a" "$d"
  case $a in
    */aar-test/*) out=$T/test-classes ;;
    *) out=$T/classes
       if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
       if [ -s "$d/R.txt" ]; then EXTRA="$EXTRA:$(pkg "$d/AndroidManifest.xml")"; fi ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then ex "$j" "$out"; fi; done
done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -I "$FW" -M "$MANIFEST" $RES $ASSETS \
  -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "${EXTRA#:}"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/app.ap_
android_custom_package=$(pkg "$MANIFEST")
PROPS
