#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric: bash build.sh [maven goals and flags]
# (goal by default: test). Maven puts no AAR on a class path, so a first Maven pass (-Daars) fetches
# the AARs of the dependency tree; this script joins their classes into one jar, links their
# resources with the app's (Debian's aapt2, against the Android 10 framework it ships) into
# R classes and the resource package that Robolectric loads, and stages src/main/java less
# build/excluded.txt. The second pass compiles and tests.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
A=target/android

mkdir -p $A/aar $A/flat $A/jars
if [ ! -f $A/aar-classes.jar ] || [ pom.xml -nt $A/aar-classes.jar ]; then
  rm -rf $A/aar $A/flat $A/jars $A/unpacked; mkdir -p $A/aar $A/flat $A/jars
  mvn -B -q -Daars dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=$A/aar
  for aar in $A/aar/*.aar; do
    name=$(basename "$aar" .aar); dir=$A/unpacked/$name
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    (cd $A/jars && unzip -q -o "$ROOT/$dir/classes.jar" \
      && for lib in "$ROOT/$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib"; done; true)
    if [ -d "$dir/res" ]; then
      python3 build/filter_res.py "$dir/res" "$dir/res-29"
      [ -z "$(ls -A "$dir/res-29" 2>/dev/null)" ] || aapt2 compile --dir "$dir/res-29" -o $A/flat/$name.zip
    fi
  done
  rm -f $A/aar-classes.jar.tmp; jar --create --file $A/aar-classes.jar.tmp -C $A/jars . && mv $A/aar-classes.jar.tmp $A/aar-classes.jar
fi

# Resources: the libraries' as overlays in dependency order, then the app's.
packages=$(for m in $A/unpacked/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | paste -sd: -)
aapt2 compile --dir src/main/res -o $A/flat-app.zip
rm -rf $A/r; mkdir -p $A/r
aapt2 link -o $A/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --java $A/r --auto-add-overlay --extra-packages "$packages" -A src/main/assets \
  $(for f in $A/flat/*.zip; do echo "-R $f"; done) -R $A/flat-app.zip
python3 build/patch_r.py $A/r
mkdir -p $A/test-config/com/android/tools
cat > $A/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_resources=$ROOT/src/main/res
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$ROOT/$A/resources.ap_
android_custom_package=com.motorola.om
PROPS

# Sources: src/main/java less the files listed in build/excluded.txt.
# (classes of an earlier build go too: a left-out file must not be found there)
rm -rf target/staged-src target/classes target/test-classes; mkdir -p target
cp -rs "$ROOT/src/main/java" target/staged-src
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while read -r f; do rm -f "target/staged-src/$f"; done

goal=no; for a in "$@"; do case $a in -*) ;; *) goal=yes ;; esac; done
[ $goal = yes ] || set -- "$@" test
mvn -B "$@"
