#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks every AAR that maven-dependency-plugin
# copied into target/aars (target/test-aars for test-only ones) onto the class path, then runs Debian's
# aapt over the app's and the libraries' resources: R.java for com.lorleria and each library package,
# and target/resources.ap_, the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/aar"
unpack() { # $1: folder of .aar files, $2: classes folder they go to
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$(basename "$1")/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"

args=(-S src/main/res)
pkgs=()
rm -rf "$T/assets"; mkdir -p "$T/assets"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi
for d in "$T"/aar/aars/*; do
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$T/assets/"; fi
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${args[@]}" -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
