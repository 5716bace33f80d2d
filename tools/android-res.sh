#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the classpath
# (target/classes), and makes R (package com.pritania, plus every AAR package) and the resource
# table with Debian's aapt from src/main/res and the AARs' res/. Also writes the Robolectric
# test config. AARs still built on android.support.* are first rewritten to androidx (Jetify.java).
# Usage: android-res.sh <target dir> <app package> <framework-res.apk> <build classpath>
set -euo pipefail
target=$1; app_package=$2; framework=$3; classpath=$4
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar; gen=$target/generated-sources/r; manifest=$target/AndroidManifest.xml
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar); dir=$aars/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" classes.jar -d "$dir"
        if [[ $name != androidx.* ]] && [ "$(unzip -p "$dir/classes.jar" '*.class' | grep -ac 'android/support/' || true)" != 0 ]; then
            java -cp "$classpath" "$base/tools/Jetify.java" "$aar" "$dir.aar"
            unzip -q -o "$dir.aar" -d "$dir"
        else
            unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 does not read some aapt2-era syntax
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# The manifest is the app's, under the variant's package name.
sed "s/package=\"[^\"]*\"/package=\"$app_package\"/" "$base/src/main/AndroidManifest.xml" > "$manifest"
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.pritania \
    -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.pritania
PROPS
