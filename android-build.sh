#!/usr/bin/env bash
# Run by Maven: puts the AARs' classes on the class paths, then makes R and the resource APK
# with Debian's aapt and tells Robolectric where that APK is.
set -e
t=target
# Hilt skips its component when it finds an earlier build's classes.
rm -rf $t/classes $t/r $t/aar
mkdir -p $t/aar $t/classes $t/r $t/test-classes/com/android/tools
unpack() {
    d=$t/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
}
res=()
pkgs=()
for a in $t/aars/*.aar; do
    unpack "$a" $t/classes
    if [ -d "$d/res" ]; then
        # aapt v1 knows neither aapt2's <id name=...> shorthand nor API 31's lStar.
        find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e '/<attr name="android:lStar"/d' {} +
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
for a in $t/test-aars/*.aar; do
    if [ ! -e "$t/aars/$(basename "$a")" ]; then unpack "$a" $t/test-classes; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.apk
echo "android_resource_apk=$PWD/$t/app.apk" > $t/test-classes/com/android/tools/test_config.properties
