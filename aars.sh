#!/bin/bash
# Puts the AAR libraries' classes on the class path and links all resources with aapt.
# Arguments: Maven's target folder, the folder the AARs were copied to, and the folder for the
# generated R sources. Run by exec-maven-plugin in generate-sources.
set -e
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
aars="$2"
r_dir="$3"
res_args=()
packages=()
for scope in compile test; do
    [ -d "$aars/$scope" ] || continue
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    mkdir -p "$classes"
    for aar in "$aars/$scope"/*.aar; do
        dir="$target/unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        if [ "$scope" = compile ]; then
            [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p "$r_dir"
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$r_dir" \
    -F "$target/resources.ap_"
