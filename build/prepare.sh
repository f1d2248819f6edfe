#!/usr/bin/env bash
# Run by Maven at generate-sources: the sources to compile (src/main/java and stubs/lib, less the files
# named in build/excluded.txt), the classes of each AAR on the class path, and the resources (build/aapt.py).
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"

# 1. sources
rm -rf "$t/src-main"
mkdir -p "$t/src-main"
cp -a "$base/src/main/java/." "$t/src-main/"
if [ -d "$base/stubs/lib" ]; then cp -a "$base/stubs/lib/." "$t/src-main/"; fi
while IFS= read -r f; do
  case "$f" in ''|'#'*) continue ;; esac
  rm -f "$t/src-main/$f"
done < "$base/build/excluded.txt"

# 2. AARs: each is unpacked once into target/aar/<name>; the classes.jar and libs/*.jar of the AARs this build
# resolved go into the class path (the first one wins), the folder made anew when that set changes
unpack() { # $1 aar folder, $2 classes folder
  local list n d j
  list="$(cd "$1" 2>/dev/null && ls -- *.aar 2>/dev/null | sort || true)"
  if [ -d "$2" ] && [ "$(cat "$2.list" 2>/dev/null)" = "$list" ]; then return 0; fi
  rm -rf "$2"; mkdir -p "$t/aar" "$2"
  for n in $list; do
    n="${n%.aar}"; d="$t/aar/$n"
    if [ ! -f "$d/.done" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1/$n.aar" -d "$d"; touch "$d/.done"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qn "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$2"; fi
    done
  done
  echo "$list" > "$2.list"
}
unpack "$t/aars" "$t/aar-classes"
# test-only AARs (androidx.test): into the test class path
rm -rf "$t/test-only-aars"; mkdir -p "$t/test-only-aars"
for a in "$t/test-aars"/*.aar; do
  if [ -e "$a" ] && [ ! -e "$t/aars/$(basename "$a")" ]; then cp "$a" "$t/test-only-aars/"; fi
done
unpack "$t/test-only-aars" "$t/test-aar-classes"
# the class folders start from the libraries' classes alone, so no class of an earlier build stays behind;
# kotlinc writes to target/kotlin-classes (it can't see nested library classes in its own output folder)
rm -rf "$t/classes" "$t/test-classes" "$t/kotlin-classes" "$t/kotlin-test-classes" "$t/maven-status"
cp -al "$t/aar-classes" "$t/classes"
mkdir -p "$t/test-classes"
if [ -d "$t/test-aar-classes" ]; then cp -al "$t/test-aar-classes/." "$t/test-classes/"; fi

# 3. the Kotlin Parcelize compiler plugin, moved from the embeddable compiler's packages to the plain compiler's
p="$t/plugins/kotlin-parcelize-compiler-"*.jar
if [ ! -f "$t/plugins/parcelize-compiler.jar" ]; then
  python3 "$base/build/relocate.py" $p "$t/plugins/parcelize-compiler.jar"
fi

# 4. resources
python3 "$base/build/aapt.py" "$base" "$t"
# the next build copies the AARs it resolves afresh
rm -rf "$t/aars" "$t/test-aars"
