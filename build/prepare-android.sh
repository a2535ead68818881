#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, their
# resources go with the app's into one aapt run, which writes the R classes and target/resources.ap_.
# Then writes Robolectric's test_config.properties. Argument: the framework-res.apk aapt links against.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
top=$(pwd)/target
rm -rf "$top/aar" "$top/generated-sources/r"
mkdir -p "$top/aar" "$top/classes" "$top/generated-sources/r" "$top/test-classes/com/android/tools"
resources=() packages=()
for aar in "$top"/aars/*.aar; do
  dir=$top/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$top/classes" -x 'META-INF/MANIFEST.MF'
  done
  [ -d "$dir/res" ] && resources+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$top/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${resources[@]}" -I "$framework" --extra-packages "$extra" -F "$top/resources.ap_"
cat > "$top/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$top/resources.ap_
android_custom_package=com.privonor.peliculasyseriesgratishd
PROPERTIES
