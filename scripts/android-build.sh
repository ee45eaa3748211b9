#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; Maven runs this in generate-sources.
# 1. unpacks each AAR dependency (copied to target/aars by maven-dependency-plugin): its classes go to
#    target/classes, its res/ and assets/ to aapt;
# 2. Debian's aapt compiles src/main/res with the libraries' res against framework-res.apk into the
#    app's R, each library's R and the resource package that Robolectric loads
#    (target/test-classes/com/android/tools/test_config.properties);
# 3. writes target/cp.txt, the compile class path.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml
mkdir -p "$t/aar" "$t/classes" "$t/assets" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$t/assets/"; fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$root/src/main/res"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" -A "$t/assets" \
    --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$manifest
android_custom_package=com.ixlavio.scolarit.coba
PROPS

echo "$(cat "$t/deps-cp.txt"):$t/classes" > "$t/cp.txt"
