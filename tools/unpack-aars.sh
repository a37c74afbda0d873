#!/bin/bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied into target/aar,
# their classes into target/classes, and runs Debian's aapt over the app's and the libraries' resources
# to write the R classes (target/generated-sources/r) and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
rm -rf target/aar-x && mkdir -p target/aar-x target/classes target/generated-sources/r
resources=() packages=
for aar in target/aar/*.aar; do
  dir=target/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt 10 rejects <id name=…/> and a format on an android: attr
    sed -i -E 's#<id name=#<item type="id" name=#; s#<attr format="[^"]*" name="android:#<attr name="android:#' "$dir"/res/values/*.xml 2>/dev/null || true
    resources+=(-S "$dir/res")
    packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${resources[@]}" -A src/main/assets \
  -J target/generated-sources/r --extra-packages "${packages#:}" -F target/resources.ap_
