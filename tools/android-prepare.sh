#!/bin/bash
# Puts the classes of the AARs that Maven copied on the class paths (main scope into
# target/classes, test scope into target/test-classes) and makes R and target/resources.ap_
# with Debian's aapt from src/main/res and the main AARs' resources.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r
res=()
pkgs=()
for aar in $t/aar-all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    unzip -qo "$aar" -d "$dir"
    out=$t/test-classes
    if [ -e "$t/aar-main/$name.aar" ]; then
        out=$t/classes
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || [ -s "$dir/R.txt" ]; then
            pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
