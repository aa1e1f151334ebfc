#!/usr/bin/env bash
# Unpacks the AAR libraries that the pom copied to $1/aars (their classes into the class folder),
# links the app's resources with theirs using Debian's aapt, writes R for the app and for each library package, the resource package
# $1/resources.ap_, and the config that tells Robolectric where they are.
set -euo pipefail
B=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$B/aar" "$B/aar-res" "$B/generated-sources/r"
mkdir -p "$B/classes" "$B/aar"
for f in "$B"/aars/*.aar; do
  name=$(basename "$f" .aar)
  unzip -qo "$f" -d "$B/aar/$name"
  [ -f "$B/aar/$name/classes.jar" ] && unzip -qo "$B/aar/$name/classes.jar" -d "$B/classes"
done
mkdir -p "$B/aar-res" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
overlays=(); packages=()
for aar in "$B"/aar/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" "$B/aar-res/$name"
  # aapt v1 reads neither aapt2's <id/> form, nor format on android: attrs in styleables,
  # nor a library layout's @id/ for an id that is declared nowhere else.
  find "$B/aar-res/$name" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
    's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g' {} +
  find "$B/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  overlays+=(-S "$B/aar-res/$name")
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$extra"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$B/resources.ap_
android_custom_package=com.tellania.vpn_hide_proxy
CONF
