#!/usr/bin/env bash
# Unpacks the AARs, links all resources into target/resources.apk for Robolectric, compiles the libraries' R
set -e
cd target
mkdir -p aars res/lib
packages=()
for aar in aar/*.aar aar-test/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  out=classes
  [[ $aar == aar-test/* ]] && out=test-classes
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  [ -d "$dir/res" ] && aapt2 compile --dir "$dir/res" -o "res/lib/${dir#aars/}.zip"
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt2 compile --dir ../src/main/res -o res/app.zip
aapt2 link -o resources.apk --manifest ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  --auto-add-overlay $(printf -- '-R %s ' res/lib/*.zip) -R res/app.zip --java gen \
  --custom-package "${packages[0]}" --extra-packages "$(IFS=:; echo "${packages[*]:1}")"
javac -nowarn -d classes $(find gen -name R.java)
