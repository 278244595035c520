#!/bin/bash
# Build step run by Maven (antrun, generate-sources) with the build folder as $1: unpacks each AAR
# gathered in aar/, puts its classes in classes/, makes R.java for the app and every library from
# one aapt run, and the resources apk that Robolectric reads through test_config.properties.
set -e
cd "$1"
root=$(cd .. && pwd)
res=() pkgs=()
mkdir -p classes generated-sources/r test-classes/com/android/tools
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 reads no <id name="..."/> items of aapt2
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F cloudconn.ap_ \
  -S "$root/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/cloudconn.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.dalrenex.cloudconn
PROPS
