#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes.jar into
# target/classes, their res/ folders handed to aapt, which makes R for the app, for each AAR's
# package and for the other R packages the code imports, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
out=$target/aar-unpacked
gen=$target/generated-sources/r
rm -rf "$out" "$gen" "$target/aar-classes"
mkdir -p "$out" "$gen" "$target/classes" "$target/aar-classes"
res_args=()
packages="app:app.widget:app.widget.main:androidx.databinding.library:com.umeng.umcrash:com.bytedance.sdk.dp:game.sdk.core"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$out/$name"
  if [ -f "$out/$name/classes.jar" ]; then
    unzip -q -o "$out/$name/classes.jar" -d "$target/aar-classes"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)
  if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
    res_args+=(-S "$out/$name/res")
  fi
  # androidx.cardview's R is a first-commit file
  if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then
    packages="$packages:$pkg"
  fi
done
cp -r "$target/aar-classes/." "$target/classes/"
# the stand-in server's TLS key and the trust store the tests' JVM gets
bash stubs/make-keystore.sh
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) --auto-add-overlay --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
