#!/bin/sh
# Run by Maven at generate-sources, after the AARs are copied into target/aar: unpacks each AAR,
# puts its classes into target/classes and links the app's resources with theirs through aapt,
# which writes R for the app and for every AAR that has resources, and target/app.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
out=target/generated-sources/r
mkdir -p target/classes "$out"
res="-S src/main/res"
packages=
for aar in target/aar/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages=${packages:+$packages:}$package
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J "$out" -F target/app.ap_
