#!/bin/bash
# unpacks the aar libraries (classes into target/classes) and compiles the app's and the libraries'
# resources into target/resources.ap_ and an R.java for each package
set -e
cd "$(dirname "$0")"
res=(-S src/main/res); pkgs=()
mkdir -p target/classes
for aar in target/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  # this aapt knows ids only in the <item type="id"> form
  # customactivityoncrash comes without its res/: its own error screen is not used
  [ "${aar##*/}" = customactivityoncrash.aar ] && rm -rf "$d/res"
  [ -d "$d/res" ] && res+=(-S "$d/res") && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -m -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
