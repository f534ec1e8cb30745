#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path and links the app's resources with theirs through Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"
res_args=()
packages=()
for scope in main test; do
    [ "$scope" = main ] && dest="$T/classes" || dest="$T/test-classes"
    for aar in "$T/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$T/aars/$scope/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        rm -rf "$dest/META-INF"
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            for f in "$dir"/res/values*/*.xml; do
                [ -e "$f" ] && sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' "$f"
            done
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} \
    -J "$T/generated-sources/aapt" -F "$T/app-resources.apk"
